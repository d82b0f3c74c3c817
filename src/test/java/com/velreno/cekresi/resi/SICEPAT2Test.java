/*
 * Checks the second SiCepat screen. It titles itself with the latest event and has no service line
 * in its share header. With no events it keeps the SICEPAT title. It also checks the no-data view
 * for an unknown number, a failed call and a 404 answer.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velreno.cekresi.R;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.Outage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SICEPAT2Test {

    @Test
    public void knownNumberShowsLatestEventAsTitleAndTheWholeHistory() throws Exception {
        // The number is typed with a dash and a space, yet the number field and the share text
        // show 000123456789, so both characters are stripped before display.
        SICEPAT2 sicepat = Tracking.start(SICEPAT2.class, "0001-2345 6789");
        // The title is the text of the last of the two events, not the courier name.
        assertEquals("Paket keluar dari gateway Tangerang", Tracking.title(sicepat));
        assertEquals("Online Shop Ceria", Tracking.text(sicepat, R.id.txt_nama_pengirim));
        assertEquals("Jl. Melati 5, Tangerang", Tracking.text(sicepat, R.id.txt_alamat_pengirim));
        assertEquals("000123456789", Tracking.text(sicepat, R.id.txt_no_resi));
        assertEquals("2026-12-09", Tracking.text(sicepat, R.id.txt_tanggal_kirim));
        assertEquals("Fajar Nugroho", Tracking.text(sicepat, R.id.txt_nama_tujuan));
        assertEquals("Jl. Anggrek 2, Bogor", Tracking.text(sicepat, R.id.txt_alamat_tujuan));
        // The header is passed whole rather than through details, because this screen has no
        // service line and Tracking's seven-field format would not match.
        Tracking.history(sicepat, "Pengirim: Online Shop Ceria\nAlamat: Jl. Melati 5, Tangerang\nNo Resi: 000123456789\n"
                        + "Tanggal Kirim: 2026-12-09\nTujuan: Fajar Nugroho\nAlamat: Jl. Anggrek 2, Bogor\n\n",
                "com.velreno.cekresi",
                "2026-12-09 10:10\nPaket telah di input (manifested)",
                "2026-12-09 21:40\nPaket keluar dari gateway Tangerang");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(SICEPAT2.class, "999999999999")));
    }

    @Test
    public void numberWithoutHistoryShowsDetailsUnderTheCourierTitle() throws Exception {
        // This number's answer has details but no events. The title stays SICEPAT, and history,
        // given no events, expects only the Packing and blank steps. The share text then has the
        // history heading followed by four newlines before the link.
        SICEPAT2 sicepat = Tracking.start(SICEPAT2.class, "000100000000");
        assertEquals("SICEPAT", Tracking.title(sicepat));
        Tracking.history(sicepat, "Pengirim: Online Shop Ceria\nAlamat: Jl. Melati 5, Tangerang\nNo Resi: 000100000000\n"
                + "Tanggal Kirim: 2026-12-14\nTujuan: Rina Wulandari\nAlamat: Jl. Kenanga 9, Depok\n\n", "com.velreno.cekresi");
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            // This number is found when the real client is in place, so no data here comes from
            // the outage alone.
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(SICEPAT2.class, "000123456789"))));
        }
    }
}

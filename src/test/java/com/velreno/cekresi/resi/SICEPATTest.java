/*
 * Checks the first SiCepat screen field by field for a known number, including its service line
 * and background colour, plus the exact steps and share text. It also checks that an unknown
 * number shows the no-data view.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import com.velreno.cekresi.R;
import com.velreno.cekresi.utilities.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SICEPATTest {

    @Test
    public void knownNumberShowsOnlyTheEventsItHas() throws Exception {
        SICEPAT sicepat = Tracking.start(SICEPAT.class, "000123456789");
        assertTrue(Tracking.found(sicepat));
        assertEquals("SICEPAT", Tracking.title(sicepat));
        // The cast fails the test unless the main layout's background is a plain ColorDrawable;
        // its colour must equal Constant.color.
        assertEquals(Constant.color, ((ColorDrawable) sicepat.findViewById(R.id.mainLayout).getBackground()).getColor());
        assertEquals("000123456789", Tracking.text(sicepat, R.id.txt_no_resi));
        assertEquals("REG", Tracking.text(sicepat, R.id.txt_service));
        assertEquals("2026-12-09", Tracking.text(sicepat, R.id.txt_tanggal_kirim));
        assertEquals("Online Shop Ceria", Tracking.text(sicepat, R.id.txt_nama_pengirim));
        assertEquals("Jl. Melati 5, Tangerang", Tracking.text(sicepat, R.id.txt_alamat_pengirim));
        assertEquals("Fajar Nugroho", Tracking.text(sicepat, R.id.txt_nama_tujuan));
        assertEquals("Jl. Anggrek 2, Bogor", Tracking.text(sicepat, R.id.txt_alamat_tujuan));
        String manifested = "2026-12-09 10:10\nPaket telah di input (manifested)";
        String out = "2026-12-09 21:40\nPaket keluar dari gateway Tangerang";
        // Only the two events the answer holds appear, between the fixed Packing first step and
        // the blank last step.
        assertEquals(Arrays.asList("Packing", manifested, out, " "), Tracking.steps(sicepat));
        // The header keeps the seven-line order that details builds, but the link ends with
        // com.example.cekresi, unlike SICEPAT2's com.velreno.cekresi.
        assertEquals("Pengirim: Online Shop Ceria\nAlamat: Jl. Melati 5, Tangerang\nNo Resi: 000123456789"
                + "\nService: REG\nTanggal Kirim: 2026-12-09\nTujuan: Fajar Nugroho\nAlamat: Jl. Anggrek 2, Bogor"
                + "\n\n--Riwayat Pengiriman--\n\n" + manifested + "\n\n" + out
                + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.example.cekresi",
                Tracking.share(sicepat));
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(SICEPAT.class, "000000000000")));
    }
}

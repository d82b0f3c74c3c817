/*
 * Loads the signed-in user's saved numbers from the account server and lists them. onCreate
 * applies the shared theme and color from Constant, reads the user id that LoginActivity stored
 * through SQLiteHandler, and queues one Retrofit call. The callback then attaches an
 * AdapterAkunResi to the RecyclerView, or shows a toast with the server's message or "Failed".
 * Nothing is cached, so each opening of the screen asks the server again.
 */
package com.velreno.cekresi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.adapter.AdapterAkunResi;
import com.velreno.cekresi.helper.SQLiteHandler;
import com.velreno.cekresi.model.ResponseAkunResi;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.VelrenoInterface;
import com.velreno.cekresi.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's account: the numbers saved to it on the account server, listed by
 * AdapterAkunResi.
 */
public class AkunResiActivity extends AppCompatActivity {
    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to come before setContentView so the inflated views take the theme;
        // MainActivity fills Constant from the saved settings at start.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_akun_resi);
        findViewById(R.id.mainLayout).setBackgroundColor(Constant.color);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Constant.color);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Akun");

        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // The id is the one LoginActivity wrote with addUser. MainActivity opens this screen only
        // when SessionManager reports a signed-in user.
        String iduser = new SQLiteHandler(this).getUserDetails().get("id_user");
        VelrenoInterface apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        // enqueue runs the request off the main thread and, on Android, Retrofit delivers the
        // callback on the main thread, so the views can be touched directly below.
        apiService.getAkunResi(iduser).enqueue(new Callback<ResponseAkunResi>() {
            @Override
            public void onResponse(Call<ResponseAkunResi> call, Response<ResponseAkunResi> response) {
                // An error status leaves the body null, and is told like a failed call.
                if (response.body() == null) {
                    Toast.makeText(AkunResiActivity.this, "Failed", Toast.LENGTH_LONG).show();
                } else if (!response.body().isError()) {
                    // The adapter is attached only when the data arrives, so the list stays empty
                    // while the request is pending or after any failure.
                    rv.setAdapter(new AdapterAkunResi(AkunResiActivity.this, response.body().getData()));
                } else {
                    Toast.makeText(AkunResiActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseAkunResi> call, Throwable t) {
                Log.e("Akun", t.toString());
                Toast.makeText(AkunResiActivity.this, "Failed", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The toolbar's up arrow only closes this screen, returning to whatever opened it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

/*
 * Sends an email and password to the account server through VelrenoInterface.login,
 * asynchronously. Only the callback decides the outcome. A null body or a transport failure shows
 * "Failed", and an error flag shows the server's message. Success writes the local user row and
 * the session flag that MainActivity and AkunResiActivity read later.
 */
package com.velreno.cekresi;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velreno.cekresi.helper.SQLiteHandler;
import com.velreno.cekresi.helper.SessionManager;
import com.velreno.cekresi.model.ResponseLogin;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.VelrenoInterface;
import com.velreno.cekresi.utilities.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the user in to the app's account server. On success the user's id and email are stored
 * (SQLiteHandler), the session is marked signed in and the screen closes; otherwise the server's
 * message is shown.
 */
public class LoginActivity extends AppCompatActivity {
    EditText inputEmail, inputPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Constant.theme);
        setContentView(R.layout.activity_login);
        findViewById(R.id.mainLayout).setBackgroundColor(Constant.color);

        inputEmail = (EditText) findViewById(R.id.email);
        inputPassword = (EditText) findViewById(R.id.password);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed of surrounding spaces, but the password is sent exactly as
                // typed, spaces included. Empty fields are not checked here and go to the server
                // as they are.
                login(inputEmail.getText().toString().trim(), inputPassword.getText().toString());
            }
        });
    }

    /**
     * email is final so the anonymous callback can store it. The reply carries only the user id,
     * so the stored email is the one the user typed.
     */
    private void login(final String email, String password) {
        VelrenoInterface apiService = ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        apiService.login(email, password).enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                // An error status leaves the body null, and is told like a failed call.
                if (response.body() == null) {
                    Toast.makeText(LoginActivity.this, "Failed", Toast.LENGTH_LONG).show();
                } else if (!response.body().isError()) {
                    // The user row is stored before the session is marked signed in, so by the
                    // time isLoggedIn reports true, the id that AkunResiActivity reads is already
                    // there.
                    new SQLiteHandler(LoginActivity.this).addUser(response.body().getIdUser(), email);
                    new SessionManager(LoginActivity.this).setLogin(true);
                    // Closing returns to the screen that opened this one. From then on, its
                    // account item leads to AkunResiActivity.
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                // The throwable is only logged under the "Login" tag; the user just sees "Failed".
                Log.e("Login", t.toString());
                Toast.makeText(LoginActivity.this, "Failed", Toast.LENGTH_LONG).show();
            }
        });
    }
}

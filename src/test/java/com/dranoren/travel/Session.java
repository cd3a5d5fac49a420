/*
 * Resets the server's store and adds an account whose password is stored in its Md5Utils.encryptH
 * form. It then drives LoginActivity with the plain password and waits for the screen to finish.
 * Each call starts from an empty store, so afterwards this is the only account.
 */
package com.dranoren.travel;

import android.widget.EditText;

import com.dranoren.travel.tool.Md5Utils;
import com.dranoren.travel.ui.home.chain.LoginActivity;

import org.robolectric.Robolectric;

import travelserver.Account;
import travelserver.TravelServer;

/**
 * Starts the server stand-in with an empty store and logs a new account in through the login
 * screen, as a user does before the screens that need an account.
 */
public final class Session {

    public static final String PASSWORD = "pass1234";

    private Session() {
    }

    public static Account login(String phone) {
        TravelServer.start();
        TravelServer.reset();
        // The store keeps the encryptH form, while the screen below is given the plain PASSWORD.
        Account account = TravelServer.store().addAccount(phone, Md5Utils.encryptH(PASSWORD));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_psw)).setText(PASSWORD);
        login.findViewById(R.id.tv_sure).performClick();
        // The login screen finishing is the signal that a reply arrived and was accepted.
        Await.until("login", login::isFinishing);
        return account;
    }
}

/*
 * A CodeName with nothing of its own; both constructors pass straight through to CodeName.
 */
package com.velromex.neovamobil.models;

public class Auth extends CodeName {

    public Auth() {
    }

    public Auth(String code, String name) {
        super(code, name);
    }
}

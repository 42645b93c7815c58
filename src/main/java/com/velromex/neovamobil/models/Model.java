/*
 * A CodeName subclass that adds nothing; its two constructors mirror CodeName's.
 */
package com.velromex.neovamobil.models;

public class Model extends CodeName {

    public Model() {
    }

    public Model(String code, String name) {
        super(code, name);
    }
}

package com.velromex.neovamobil.models;

/** Listelerde kod ve ad ile seçilen öğe: il, ilçe, marka, yetki **/

public class CodeName {

    private String code;
    private String name;

    /**
     * The no-argument constructor leaves code and name null until set.
     */
    public CodeName() {
    }

    public CodeName(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

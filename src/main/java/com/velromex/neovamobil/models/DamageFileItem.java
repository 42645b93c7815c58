/*
 * Immutable code and name of a missing document; DamageQueryDetailService fills them from
 * EVRAK_KODU and EVRAK_ADI.
 */
package com.velromex.neovamobil.models;

/** Hasar dosyasının eksik evrakı: kodu ve adı **/

public class DamageFileItem {

    private String code;
    private String name;

    public DamageFileItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

/*
 * One section of the about screen; InformationFragment loops over innerDatas, so the array must be
 * set, even if empty, before it is shown.
 */
package com.velromex.neovamobil.models;

/** Şirket hakkında bölümü: başlık ve paragrafları **/

public class Information {

    private String header;
    private String[] innerDatas;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String[] getInnerDatas() {
        return innerDatas;
    }

    public void setInnerDatas(String[] innerDatas) {
        this.innerDatas = innerDatas;
    }
}

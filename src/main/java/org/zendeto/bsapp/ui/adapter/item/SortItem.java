/*
 * Holds one entry of a letter-sorted place list: an int type, a letters string, province and city
 * names, and a list of hot cities. It is Serializable, and toString returns only the letters
 * value, so any view that renders items through toString shows the letters.
 */
package org.zendeto.bsapp.ui.adapter.item;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class SortItem implements Serializable {

    /**
     * Defaults to 0 until set; the class gives no meaning to any particular value.
     */
    private int type;
    private String letters;
    private String province;
    private String city;
    /**
     * Stored by reference with no copy, and null until setHotCities is called.
     */
    private List<String> hotCities;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getHotCities() {
        return hotCities;
    }

    public void setHotCities(List<String> hotCities) {
        this.hotCities = hotCities;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns getLetters() directly, so the result is whatever string was last passed to
     * setLetters.
     */
    @Override
    @NonNull
    public String toString() {
        return getLetters();
    }
}

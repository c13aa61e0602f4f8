/*
 * Plain holder for a contact entry: name, phone, three region levels, a street address, an id and
 * a default marker, each returned unchanged by its getter.
 */
package com.teldero.wisewalk.model.entity;

public class AddrEntity {
    public String name;
    public String phone;
    public String district;
    public String city;
    public String province;
    public String address;
    public int id;
    /**
     * Stored as an int, not a boolean; getIsDefault returns the raw value without mapping it to
     * true or false.
     */
    public int is_default;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public int getIsDefault() {
        return is_default;
    }
}

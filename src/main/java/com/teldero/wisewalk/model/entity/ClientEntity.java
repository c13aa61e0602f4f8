/*
 * Holds a guid and a token as Strings, exposed through getters only; nothing here validates them.
 */
package com.teldero.wisewalk.model.entity;

public class ClientEntity {
    public String guid;
    public String token;

    public ClientEntity() {
    }

    public String getGuid() {
        return guid;
    }

    public String getToken() {
        return token;
    }

}

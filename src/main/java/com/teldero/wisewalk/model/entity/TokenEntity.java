/*
 * Holds a single token string, returned as stored by getToken.
 */
package com.teldero.wisewalk.model.entity;

public class TokenEntity {
    public String token;
    public String getToken() {
        return token;
    }
}

package com.qualetix.casinoslotworld;

/**
 * Google+ settings handed to the sign-in client.
 */
final class PlusConfig {

    // Moment types the app asks to write.
    static final String[] ACTIONS = {
            "http://schemas.google.com/AddActivity",
            "http://schemas.google.com/BuyActivity" };
}

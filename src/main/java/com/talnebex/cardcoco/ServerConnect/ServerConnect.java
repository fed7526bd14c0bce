/*
 * Holds the constant base URLs for API calls and uploaded customer files.
 */
package com.talnebex.cardcoco.ServerConnect;

public class ServerConnect {
    public static final String BASE_URL = "https://app-server.example/card/Api/";


    public static final String IMAGE_URL = "https://media-host.example/files/uploads/customers/";
}

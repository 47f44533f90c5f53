package com.net.core.service.connect;

/**
 * Thrown when a request cannot be sent because the device has no network.
 */
public class ServiceConnectException extends Exception {
    public ServiceConnectException(String message) {
        super(message);
    }
}

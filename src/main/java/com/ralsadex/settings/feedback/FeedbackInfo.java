/*
 * Plain holder for the feedback response: status code, message, encoded data and a compress field.
 */
package com.ralsadex.settings.feedback;

public class FeedbackInfo {
    public int status;
    public String msg;
    public String data;
    public int compress;
}

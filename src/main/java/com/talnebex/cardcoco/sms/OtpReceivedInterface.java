/*
 * Declares two callbacks, one taking an OTP string and one for a timeout.
 */
package com.talnebex.cardcoco.sms;

public interface OtpReceivedInterface {

    void onOtpReceived(String otp);

    void onOtpTimeout();
}

/* Stand-in for the Freshchat SDK's user, which is not served here: keeps what it is given. */
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String firstName;
    private String email;
    private String phoneCountryCode;
    private String phone;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phoneCountryCode, String phone) {
        this.phoneCountryCode = phoneCountryCode;
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "firstName=" + firstName + " email=" + email + " phone=" + phoneCountryCode + " " + phone;
    }
}

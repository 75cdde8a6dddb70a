/*
 * Holds the user data returned by login: a CRM username and password pair, an email, and first and
 * last names.
 */
package com.evrozo.osmanli.be.models;

public class BorsaDirectUserLoginItem {
    public String crmPassword;

    public String crmUsername;
    public String userEmail;
    public String userFirstName;
    public String userLastName;
}

/*
 * Holds the integer ids that data binding uses for bindable properties, listed by name. Each id
 * and name pair also appears in the helpers module's DataBinderMapperImpl table.
 */
package com.ixvirio.raveguardian;

/**
 * A generated class to help collect constant Binding values
 **/
public class BR {
    /**
     * _all stands for every property at once. The other ids run from 1 to 24 with no gaps or
     * repeats.
     */
    public static final int _all = 0;
    /**
     * These values must stay equal to the keys in the DataBinderMapperImpl table, or
     * convertBrIdToString returns the wrong name for an id.
     */
    public static final int account = 24;
    public static final int accountData = 11;
    public static final int callTitle = 21;
    public static final int data = 4;
    public static final int day = 23;
    public static final int emergency = 8;
    public static final int firstName = 15;
    public static final int id = 19;
    public static final int inbox = 22;
    public static final int initials = 5;
    public static final int item = 2;
    public static final int lastName = 1;
    public static final int obj = 17;
    public static final int phoneNumber = 16;
    public static final int phoneType = 3;
    public static final int showRecyclerview = 6;
    public static final int showZeroStateLayout = 7;
    public static final int text = 18;
    public static final int time = 20;
    public static final int title = 9;
    public static final int uri = 10;
    public static final int url = 12;
    public static final int userSite = 14;
    public static final int vehicle = 13;
}

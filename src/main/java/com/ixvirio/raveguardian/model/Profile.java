/*
 * Holds a user's contact details, with up to three mobiles, landlines and emails plus name and
 * organization fields, and formats them for display with masking. Each getConcatenated method
 * joins the non-null entries of one kind with newlines, masking phones with
 * hidePhoneNumberCharacters before adding dashes with addDashesInPhoneNumber, and emails with
 * hideEmailCharacters or hideAllEmailCharacters. newInstance fills only name, first mobile and
 * first email from an Account; there are no setters, so the ids stay 0 and the other fields stay
 * null.
 */
package com.ixvirio.raveguardian.model;

public class Profile {
    private String organizationName;
    private long   organizationId;
    private long   userId;
    private String firstName;
    private String lastName;

    private String mobile1;
    private String mobile2;
    private String mobile3;

    private String landline1;
    private String landline2;
    private String landline3;

    private String email1;
    private String email2;
    private String email3;

    public Profile() {
    }

    public Profile(String firstName, String lastName, String mobile1, String email1) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile1 = mobile1;
        this.email1 = email1;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public long getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile1() {
        return mobile1;
    }

    public String getMobile2() {
        return mobile2;
    }

    public String getMobile3() {
        return mobile3;
    }

    public String getLandline1() {
        return landline1;
    }

    public String getLandline2() {
        return landline2;
    }

    public String getLandline3() {
        return landline3;
    }

    public String getEmail1() {
        return email1;
    }

    public String getEmail2() {
        return email2;
    }

    public String getEmail3() {
        return email3;
    }

    /**
     * First initial as given plus the whole last name in lower case, with null parts treated as
     * empty: "Sam" and "Doe" give "Sdoe".
     */
    public String getUsername(){
        String firstName = this.firstName == null ? "" : this.firstName;
        String lastName = this.lastName == null ? "" : this.lastName;

        return "" + (firstName.isEmpty() ? "" : String.valueOf(firstName.charAt(0))) + lastName.toLowerCase();
    }

    /**
     * mobile1 only gets dashes and is shown unmasked, while mobile2 and mobile3 are masked first;
     * a null entry adds nothing, not even its newline.
     */
    public String getConcatenatedNumbers(){
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append(mobile1 != null ? addDashesInPhoneNumber(mobile1) : "")
                .append(mobile2 != null ? "\n" + addDashesInPhoneNumber(hidePhoneNumberCharacters(mobile2)) : "")
                .append(mobile3 != null ? "\n" + addDashesInPhoneNumber(hidePhoneNumberCharacters(mobile3)) :"")
                .toString();
    }

    /**
     * email1 is masked only before the at sign, while email2 and email3 are also masked in the
     * domain.
     */
    public String getConcatenatedEmails(){
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append(email1 != null ? hideEmailCharacters(email1):"")
                .append(email2 != null ? "\n" + hideAllEmailCharacters(email2) : "")
                .append(email3 != null ? "\n" + hideAllEmailCharacters(email3) :"")
                .toString();
    }

    /**
     * All three landlines are masked, unlike the mobiles.
     */
    public String getConcatenatedLandlineNumbers(){
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append(landline1 != null ? addDashesInPhoneNumber(hidePhoneNumberCharacters(landline1))  : "")
                .append(landline2 != null ? "\n" + addDashesInPhoneNumber(hidePhoneNumberCharacters(landline2)) : "")
                .append(landline3 != null ? "\n" + addDashesInPhoneNumber(hidePhoneNumberCharacters(landline3)) :"")
                .toString();
    }

    String hideEmailCharacters(String email) {
        String emailAddress = email;
        int indexOfAt = emailAddress.indexOf("@");
        if (indexOfAt <= 0) {
            return emailAddress;
        }
        StringBuilder stringBuilder = new StringBuilder(email);
        if (indexOfAt > 3) {
            for (int i = 2; i < indexOfAt - 1; i++) {
                stringBuilder.replace(i, i + 1, "*");
            }
        }
        return stringBuilder.toString();
    }

    String hideAllEmailCharacters(String email) {
        String emailAddress = email;
        int indexOfAt = emailAddress.indexOf("@");
        if (indexOfAt <= 0) {
            return emailAddress;
        }
        String firstPart = hideEmailCharacters(emailAddress);
        int indexOfFirstEnd = firstPart.indexOf(".");

        if (indexOfFirstEnd <= 0) {
            return firstPart;
        }
        StringBuilder stringBuilder = new StringBuilder(firstPart);

        if (indexOfAt + 2 < indexOfFirstEnd) {
            for (int i = indexOfAt + 2; i < indexOfFirstEnd - 1; i++) {
                stringBuilder.replace(i, i + 1, "*");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Strings shorter than 7 characters are returned as they are. Otherwise it keeps the first,
     * the fourth-from-last and the last character: "0123456789" first becomes "0*****6789" when
     * positions 1 to 5 are replaced by length-5 stars, then "0*****6**9" when positions 7 and 8
     * are starred.
     */
    String hidePhoneNumberCharacters(String phoneNumber) {
        StringBuilder stringBuilder = new StringBuilder(phoneNumber);
        int length = phoneNumber.length();
        if (length < 7) {
            return phoneNumber;
        }
        StringBuilder stringBuilderStars = new StringBuilder();

        for (int i = 0; i < length-5; ++i) {
            stringBuilderStars.append("*");
        }

        stringBuilder.replace(1, length-4, stringBuilderStars.toString());
        stringBuilder.replace(length-3, length-1, "**");
        return stringBuilder.toString();
    }

    /**
     * Below 9 characters the text is unchanged. The second insert index counts the first dash
     * already added, so a 10-character value gives groups of 3, 3 and 4: "0*****6**9" becomes
     * "0**-***-6**9".
     */
    String addDashesInPhoneNumber(String phoneNumber) {
        int length = phoneNumber.length();
        StringBuilder stringBuilder = new StringBuilder(phoneNumber);
        if(length < 9){
            return phoneNumber;
        }
        stringBuilder.insert(3, "-");
        stringBuilder.insert(7, "-");

        return stringBuilder.toString();
    }

    public static Profile newInstance(Account account) {
        Profile profile = new Profile();
        profile.firstName = account.getFirstName();
        profile.lastName = account.getLastName();
        profile.mobile1 = account.getPhoneNumber();
        profile.email1 = account.getEmailAddress();
        return profile;
    }
}

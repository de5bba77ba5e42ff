package com.brisarix.Lukes.Projo.RewardsProjo;

/**
 * One phone contact in the invite list. The email field holds the contact id. Selection and the
 * check box are the same state: a contact starts unchecked and is toggled by tapping its row.
 */
public class InviteFriendsProjo {

    private String name;
    private String phone;
    private String email;
    private boolean checkedBox;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCheckedBox(boolean checkedBox) {
        this.checkedBox = checkedBox;
    }

    public boolean isSelected() {
        return checkedBox;
    }

    public void setSelected(boolean selected) {
        this.checkedBox = selected;
    }
}

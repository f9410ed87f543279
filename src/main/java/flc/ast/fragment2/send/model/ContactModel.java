package flc.ast.fragment2.send.model;

/**
 * One contact row of the send page: name, phone and whether it is checked.
 */
public class ContactModel {
    private String name;
    private String phone;
    private boolean sel;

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

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}

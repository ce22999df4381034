/*
 * Holds the display data of the person behind an issue or answer (name, avatar URL and company),
 * all read-only.
 */
package org.zendeto.bsapp.entity.knowledge;

import java.io.Serializable;

/**
 * 问答的发布人
 */
public class IssueContactEntity implements Serializable {

    private String name;
    private String iconURL;
    private String companyName;

    public String getName() {
        return name;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getCompanyName() {
        return companyName;
    }
}

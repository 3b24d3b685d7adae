/*
 * A Gson model for one rule engine output entry, holding an id, name, type, home button list, data
 * URL and base facts. Every field is marked @Expose with a @SerializedName equal to its own name,
 * so Gson configured to honour @Expose reads and writes all six. Only four fields have getters;
 * type and homeButtonList are reached only through equals, hashCode and toString. Equality
 * compares all six fields and treats nulls as equal to each other.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class RuleEngineOutputData {
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("homeButtonList")
    private List<String> homeButtonList;

    @Expose
    @SerializedName("dataUrl")
    private String dataUrl;

    @Expose
    @SerializedName("basefacts")
    private List<String> basefacts;

    public final List<String> getBasefacts() {
        return basefacts;
    }

    public final String getDataUrl() {
        return dataUrl;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RuleEngineOutputData) {
                RuleEngineOutputData other = (RuleEngineOutputData) o;
                if (id == other.id && Objects.equals(name, other.name) && Objects.equals(type, other.type)
                        && Objects.equals(homeButtonList, other.homeButtonList)
                        && Objects.equals(dataUrl, other.dataUrl) && Objects.equals(basefacts, other.basefacts)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds a field's hash (0 when null) and multiplies by 31, wrapping on int
        // overflow; with id 3 and every other field null the result is 3·31⁵ = 85887453.
        int result = Integer.hashCode(id) * 31;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        result = (result + (homeButtonList != null ? homeButtonList.hashCode() : 0)) * 31;
        result = (result + (dataUrl != null ? dataUrl.hashCode() : 0)) * 31;
        return result + (basefacts != null ? basefacts.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RuleEngineOutputData(id=" + id + ", name=" + name + ", type=" + type + ", homeButtonList="
                + homeButtonList + ", dataUrl=" + dataUrl + ", basefacts=" + basefacts + ")";
    }
}

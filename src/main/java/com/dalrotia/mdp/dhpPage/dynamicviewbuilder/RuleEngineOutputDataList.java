/*
 * A Gson wrapper for a JSON object whose "data" key holds a list of RuleEngineOutputData entries.
 * equals, hashCode and toString delegate to the list. Two wrappers are therefore equal when their
 * lists hold equal entries in the same order, and a null list hashes to 0.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class RuleEngineOutputDataList {
    @Expose
    @SerializedName("data")
    private List<RuleEngineOutputData> data;

    public RuleEngineOutputDataList(List<RuleEngineOutputData> data) {
        this.data = data;
    }

    public final List<RuleEngineOutputData> getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RuleEngineOutputDataList) {
                RuleEngineOutputDataList other = (RuleEngineOutputDataList) o;
                if (Objects.equals(data, other.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return data != null ? data.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "RuleEngineOutputDataList(data=" + data + ")";
    }
}

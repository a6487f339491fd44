/*
 * Carries area status counts for a chart: normal and error totals plus counts split by whether
 * persons are present, for normal, fire and high-temperature states. Every value is a public field
 * with a plain getter and setter. setError is overloaded, so a boolean argument sets the isError
 * flag and an int argument sets the error count.
 */
package com.eltalix.vanke.model.chart;

import net.gtr.framework.rx.model.BaseModel;

public class HomeBottomAreaCountModel extends BaseModel {

    /**
     * Flag read by isError() and written by setError(boolean). It is kept apart from the error
     * count of the same name.
     */
    public boolean isError;
    public int normal;
    /**
     * Count read by getError() and written by setError(int). A call such as setError(3) lands
     * here, while setError(true) sets the flag instead.
     */
    public int error;
    public int total;
    /**
     * Each OnNoPersons/OnHavePersons pair splits one state count by whether persons are present.
     * The class computes none of these values and never checks them against normal, error or
     * total.
     */
    public int normalOnNoPersons;
    public int normalOnHavePersons;
    public int fireOnNoPersons;
    public int fireOnHavePersons;
    public int highTempOnNoPersons;
    public int highTempOnHavePersons;
    public int havePersons;
    public int noPersons;

    public int getError() {
        return error;
    }

    public int getFireOnHavePersons() {
        return fireOnHavePersons;
    }

    public int getFireOnNoPersons() {
        return fireOnNoPersons;
    }

    public int getHavePersons() {
        return havePersons;
    }

    public int getHighTempOnHavePersons() {
        return highTempOnHavePersons;
    }

    public int getHighTempOnNoPersons() {
        return highTempOnNoPersons;
    }

    public int getNoPersons() {
        return noPersons;
    }

    public int getNormal() {
        return normal;
    }

    public int getNormalOnHavePersons() {
        return normalOnHavePersons;
    }

    public int getNormalOnNoPersons() {
        return normalOnNoPersons;
    }

    public int getTotal() {
        return total;
    }

    public boolean isError() {
        return isError;
    }

    /**
     * Java picks the overload from the argument's static type. A boolean selects this one, and an
     * int selects the count setter below.
     */
    public void setError(boolean error) {
        isError = error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setFireOnHavePersons(int fireOnHavePersons) {
        this.fireOnHavePersons = fireOnHavePersons;
    }

    public void setFireOnNoPersons(int fireOnNoPersons) {
        this.fireOnNoPersons = fireOnNoPersons;
    }

    public void setHavePersons(int havePersons) {
        this.havePersons = havePersons;
    }

    public void setHighTempOnHavePersons(int highTempOnHavePersons) {
        this.highTempOnHavePersons = highTempOnHavePersons;
    }

    public void setHighTempOnNoPersons(int highTempOnNoPersons) {
        this.highTempOnNoPersons = highTempOnNoPersons;
    }

    public void setNoPersons(int noPersons) {
        this.noPersons = noPersons;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public void setNormalOnHavePersons(int normalOnHavePersons) {
        this.normalOnHavePersons = normalOnHavePersons;
    }

    public void setNormalOnNoPersons(int normalOnNoPersons) {
        this.normalOnNoPersons = normalOnNoPersons;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

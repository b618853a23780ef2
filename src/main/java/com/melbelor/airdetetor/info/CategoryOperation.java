/*
 * Holds nineteen string attributes for a category, from has_monitor through pet, as a plain
 * mutable bean. It is filled through the all-arguments constructor, whose parameters follow the
 * field declaration order exactly, or through the no-arg constructor plus setters. Each field is
 * read back through its own getter. Nothing is parsed, checked or computed: every value is kept as
 * the exact string handed in, and toString is the only method that reads all fields together.
 */
package com.melbelor.airdetetor.info;

public class CategoryOperation{

    /**
     * Every field is a String, so even attributes that read like yes/no or measured values keep
     * whatever text the caller supplies, and unset fields stay null.
     */
    private String has_monitor;
    private String table;
    private String floor;
    private String tableware;
    private String quiet;
    private String child;
    private String lampblack;
    private String toilet;
    private String guardian;
    private String smell;
    private String people;
    private String device;
    private String area;
    private String water;
    private String light;
    private String humidity;
    private String soundproof;
    private String bedsheet;
    private String pet;

    public CategoryOperation() {
    }

    /**
     * Each argument is copied straight into the field of the same name; swapping two adjacent
     * arguments still compiles because all nineteen share one type.
     */
    public CategoryOperation(String has_monitor, String table, String floor, String tableware, String quiet, String child, String lampblack, String toilet, String guardian, String smell, String people, String device, String area, String water, String light, String humidity, String soundproof, String bedsheet, String pet) {
        this.has_monitor = has_monitor;
        this.table = table;
        this.floor = floor;
        this.tableware = tableware;
        this.quiet = quiet;
        this.child = child;
        this.lampblack = lampblack;
        this.toilet = toilet;
        this.guardian = guardian;
        this.smell = smell;
        this.people = people;
        this.device = device;
        this.area = area;
        this.water = water;
        this.light = light;
        this.humidity = humidity;
        this.soundproof = soundproof;
        this.bedsheet = bedsheet;
        this.pet = pet;
    }

    /**
     * Getters and setters come in declaration order and do no conversion, so setHas_monitor(null)
     * is accepted and getHas_monitor then returns null.
     */
    public String getHas_monitor() {
        return has_monitor;
    }

    public void setHas_monitor(String has_monitor) {
        this.has_monitor = has_monitor;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTableware() {
        return tableware;
    }

    public void setTableware(String tableware) {
        this.tableware = tableware;
    }

    public String getQuiet() {
        return quiet;
    }

    public void setQuiet(String quiet) {
        this.quiet = quiet;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getLampblack() {
        return lampblack;
    }

    public void setLampblack(String lampblack) {
        this.lampblack = lampblack;
    }

    public String getToilet() {
        return toilet;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    /**
     * The remaining accessors follow the same pattern: a setter replaces the value outright, with
     * no merging or trimming.
     */
    public String getGuardian() {
        return guardian;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public String getSmell() {
        return smell;
    }

    public void setSmell(String smell) {
        this.smell = smell;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getSoundproof() {
        return soundproof;
    }

    public void setSoundproof(String soundproof) {
        this.soundproof = soundproof;
    }

    public String getBedsheet() {
        return bedsheet;
    }

    public void setBedsheet(String bedsheet) {
        this.bedsheet = bedsheet;
    }

    /**
     * pet is the last field; adding a new attribute means extending the constructor, adding a
     * getter/setter pair and updating toString together, since nothing generates them.
     */
    public String getPet() {
        return pet;
    }

    public void setPet(String pet) {
        this.pet = pet;
    }

    @Override
    public String toString() {
        // Every field is printed quoted, in declaration order, so an unset field shows as 'null',
        // and text that contains commas or quotes can blur the field boundaries.
        return "CategoryOperation{" +
                "has_monitor='" + has_monitor + '\'' +
                ", table='" + table + '\'' +
                ", floor='" + floor + '\'' +
                ", tableware='" + tableware + '\'' +
                ", quiet='" + quiet + '\'' +
                ", child='" + child + '\'' +
                ", lampblack='" + lampblack + '\'' +
                ", toilet='" + toilet + '\'' +
                ", guardian='" + guardian + '\'' +
                ", smell='" + smell + '\'' +
                ", people='" + people + '\'' +
                ", device='" + device + '\'' +
                ", area='" + area + '\'' +
                ", water='" + water + '\'' +
                ", light='" + light + '\'' +
                ", humidity='" + humidity + '\'' +
                ", soundproof='" + soundproof + '\'' +
                ", bedsheet='" + bedsheet + '\'' +
                ", pet='" + pet + '\'' +
                '}';
    }
}

/*
 * Carries one record in twenty-five String fields. Each field has its own setter and getter, and
 * no logic links one field to another. Nothing is parsed or checked: the readings, their min and
 * max bounds, the has_ fields and the coordinates all stay as text exactly as set. Any numeric or
 * true/false meaning must be worked out by the code that reads them. toString gathers every field
 * into one line.
 */
package com.melbelor.airdetetor.info;

public class PublishData {
    /**
     * Each of the five measures PM2_5, formaldehyde, temperature, humidity and noise has a min_
     * and a max_ field here, plus a bare field of the same name further down. The class never
     * compares these, so a min above its max is stored as given.
     */
    private String min_PM2_5;
    private String max_PM2_5;
    private String min_formaldehyde;
    private String max_formaldehyde;
    private String min_temperature;
    private String max_temperature;
    private String min_humidity;
    private String max_humidity;
    private String min_noise;
    private String max_noise;
    private String PM2_5;
    private String formaldehyde;
    private String temperature;
    private String humidity;
    private String content;
    /**
     * The has_ fields are Strings, not booleans, so whatever text is set is kept as is. A reader
     * must compare the text itself, and a field that was never set reads as null rather than
     * false.
     */
    private String has_WIFI;
    private String has_parking_charge;
    private String has_monitor;
    private String noise;
    /**
     * Coordinates are text here, unlike the double coordinates of PublishDataModel, so moving
     * values between the two classes needs explicit parsing or formatting. Double.parseDouble
     * throws on a null or non-numeric string.
     */
    private String longitude;
    private String latitude;
    private String detail_address;
    private String dianping_id;
    private String username;
    private String sequence;


    /**
     * Each getter returns the stored reference unchanged, which is null until the matching setter
     * has been called.
     */
    public String getMin_PM2_5() {
        return min_PM2_5;
    }

    public String getMax_PM2_5() {
        return max_PM2_5;
    }

    public String getMin_formaldehyde() {
        return min_formaldehyde;
    }

    public String getMax_formaldehyde() {
        return max_formaldehyde;
    }

    public String getMin_temperature() {
        return min_temperature;
    }

    public String getMax_temperature() {
        return max_temperature;
    }

    public String getMin_humidity() {
        return min_humidity;
    }

    public String getMax_humidity() {
        return max_humidity;
    }

    public String getMin_noise() {
        return min_noise;
    }

    public String getMax_noise() {
        return max_noise;
    }

    public String getPM2_5() {
        return PM2_5;
    }

    public String getFormaldehyde() {
        return formaldehyde;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getContent() {
        return content;
    }

    public String getHas_WIFI() {
        return has_WIFI;
    }

    public String getHas_parking_charge() {
        return has_parking_charge;
    }

    public String getHas_monitor() {
        return has_monitor;
    }

    public String getNoise() {
        return noise;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public String getDianping_id() {
        return dianping_id;
    }

    public String getUsername() {
        return username;
    }

    public String getSequence() {
        return sequence;
    }

    /**
     * Setters accept any value, including null or empty text, and overwrite the previous value
     * without checks.
     */
    public void setMin_PM2_5(String min_PM2_5) {
        this.min_PM2_5 = min_PM2_5;
    }

    public void setMax_PM2_5(String max_PM2_5) {
        this.max_PM2_5 = max_PM2_5;
    }

    public void setMin_formaldehyde(String min_formaldehyde) {
        this.min_formaldehyde = min_formaldehyde;
    }

    public void setMax_formaldehyde(String max_formaldehyde) {
        this.max_formaldehyde = max_formaldehyde;
    }

    public void setMin_temperature(String min_temperature) {
        this.min_temperature = min_temperature;
    }

    public void setMax_temperature(String max_temperature) {
        this.max_temperature = max_temperature;
    }

    public void setMin_humidity(String min_humidity) {
        this.min_humidity = min_humidity;
    }

    public void setMax_humidity(String max_humidity) {
        this.max_humidity = max_humidity;
    }

    public void setMin_noise(String min_noise) {
        this.min_noise = min_noise;
    }

    public void setMax_noise(String max_noise) {
        this.max_noise = max_noise;
    }

    public void setPM2_5(String PM2_5) {
        this.PM2_5 = PM2_5;
    }

    public void setFormaldehyde(String formaldehyde) {
        this.formaldehyde = formaldehyde;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHas_WIFI(String has_WIFI) {
        this.has_WIFI = has_WIFI;
    }

    public void setHas_parking_charge(String has_parking_charge) {
        this.has_parking_charge = has_parking_charge;
    }

    public void setHas_monitor(String has_monitor) {
        this.has_monitor = has_monitor;
    }

    public void setNoise(String noise) {
        this.noise = noise;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public void setDianping_id(String dianping_id) {
        this.dianping_id = dianping_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    @Override
    public String toString() {
        // Each field is printed after its name inside single quotes. A field that was never set
        // prints as null inside the quotes, e.g. min_PM2_5='null', because string concatenation
        // turns a null reference into the text null.
        return "PublishData{" +
                "min_PM2_5='" + min_PM2_5 + '\'' +
                ", max_PM2_5='" + max_PM2_5 + '\'' +
                ", min_formaldehyde='" + min_formaldehyde + '\'' +
                ", max_formaldehyde='" + max_formaldehyde + '\'' +
                ", min_temperature='" + min_temperature + '\'' +
                ", max_temperature='" + max_temperature + '\'' +
                ", min_humidity='" + min_humidity + '\'' +
                ", max_humidity='" + max_humidity + '\'' +
                ", min_noise='" + min_noise + '\'' +
                ", max_noise='" + max_noise + '\'' +
                ", PM2_5='" + PM2_5 + '\'' +
                ", formaldehyde='" + formaldehyde + '\'' +
                ", temperature='" + temperature + '\'' +
                ", humidity='" + humidity + '\'' +
                ", content='" + content + '\'' +
                ", has_WIFI='" + has_WIFI + '\'' +
                ", has_parking_charge='" + has_parking_charge + '\'' +
                ", has_monitor='" + has_monitor + '\'' +
                ", noise='" + noise + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", detail_address='" + detail_address + '\'' +
                ", dianping_id='" + dianping_id + '\'' +
                ", username='" + username + '\'' +
                ", sequence='" + sequence + '\'' +
                '}';
    }
}

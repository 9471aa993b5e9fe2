/*
 * Plain holder for one stored row's id, date, quantity and when values, filled by the data layer
 * and turned into a WaterDay by WaterDayDtoToWaterDayMapper. Its getters and setters store and
 * return values without any checks.
 */
package com.lantano.water.data.models;

/**
 * One glass as stored in the MAIN table.
 */
public class WaterDayDto extends ModelDto<String> {

    private String modelId;
    private String date;
    /**
     * An int that stays 0 until set, unlike the String fields, which stay null.
     */
    private int quantity;
    private String when;

    @Override
    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getWhen() {
        return when;
    }

    public void setWhen(String when) {
        this.when = when;
    }
}

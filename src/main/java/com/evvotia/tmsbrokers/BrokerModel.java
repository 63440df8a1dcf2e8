package com.evvotia.tmsbrokers;

/**
 * One broker, a child of "TMS Brokers"; the database fills it through the empty constructor.
 */
public class BrokerModel {

    String name, number, url;

    public BrokerModel() {
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Holds one server entry: display name, config file names and flag drawable id, set once in the
 * constructor and read back through getters.
 */
package com.daldazo.freeusavpn.location;

public class Location {
    private String name;
    private String[] configFiles;
    private int flagResId;


    public Location(String name, String[] configFiles, int flagResId, boolean isPremium) {
        this.name = name;
        this.configFiles = configFiles;
        this.flagResId = flagResId;

    }

    public int getFlagResId() {
        return flagResId;
    }

    public String getName() {
        return name;
    }


    public String[] getConfigFiles() {
        return configFiles;
    }


}

/*
 * Subclass of f whose onCreate only calls the superclass.
 */
package com.daldazo.freeusavpn;

public class App_MainActivity extends de.blinkt.openvpn.core.f {
    @Override
    public void onCreate(){
        super.onCreate();

    }
}

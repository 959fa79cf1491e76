/*
 * Runs the shared loader tests booted under the neoforge loader.
 */
package com.privanex.stunslam;

class NeoForgeTest extends LoaderTest {
    @Override
    String loader() {
        return "neoforge";
    }
}

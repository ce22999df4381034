/*
 * Declares two no-argument callbacks, reclaim and onImmutable, for implementers to supply.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

public interface IScrollStateListener {

    void reclaim();

    void onImmutable();
}

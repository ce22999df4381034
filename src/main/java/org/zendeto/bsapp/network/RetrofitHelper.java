/*
 * Builds a Retrofit implementation of an API interface through the shared RetrofitService
 * instance.
 */
package org.zendeto.bsapp.network;

public class RetrofitHelper {

    public static <T> T create(Class<T> service) {
        return RetrofitService.getInstance().create(service);
    }
}

package unnamed;

import android.content.Context;

public interface OrderStore {
    String getCopyright(Context context, DialogCallback dialogCallback);

    String getVerifiedOrderId(SdkResponse sdkResponse, DialogCallback dialogCallback);

    boolean verifyOrder(RequestBuilder requestBuilder, SdkResponse sdkResponse,
            DialogCallback dialogCallback);

    String queryOrderInfo(RequestBuilder requestBuilder, SdkResponse sdkResponse,
            DialogCallback dialogCallback);

    String queryOrderDetail(RequestBuilder requestBuilder, SdkResponse sdkResponse,
            DialogCallback dialogCallback);

    int getOrderStatus(RequestBuilder requestBuilder, SdkResponse sdkResponse,
            DialogCallback dialogCallback);
}

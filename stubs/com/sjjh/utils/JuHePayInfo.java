// Stand-in for the channel SDK's pay order (the SDK is not rebuilt here): the setters the game calls.
package com.sjjh.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class JuHePayInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setCpOrderId(String cpOrderId) { values.put("cpOrderId", cpOrderId); }
    public void setProductId(String productId) { values.put("productId", productId); }
    public void setProductName(String productName) { values.put("productName", productName); }
    public void setProductPrice(int productPrice) { values.put("productPrice", productPrice); }
    public void setProductCount(int productCount) { values.put("productCount", productCount); }
    public void setUserId(String userId) { values.put("userId", userId); }

    @Override
    public String toString() { return values.toString(); }
}

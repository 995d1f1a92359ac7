package com.talnonix.yuer.network;

import com.talnonix.yuer.dto.BaseDTO;

/**
 * Receives one request's answer on the main thread: onRequestFinish first, then exactly one of
 * onRequestSuccess, onRequestError or onNetworkFailure.
 */
public abstract class HttpDelegate<T extends BaseDTO> {

    void dispatch(T dto, Exception e) {
        onRequestFinish();
        if (dto == null) {
            onNetworkFailure(e);
        } else if (dto.code == BaseDTO.CODE_SUCCESS) {
            onRequestSuccess(dto);
        } else {
            onRequestError(dto);
        }
    }

    public void onRequestFinish() {
    }

    public void onRequestSuccess(T dto) {
    }

    public void onRequestError(BaseDTO dto) {
    }

    public void onNetworkFailure(Exception e) {
    }
}

package com.melbelor.airdetetor.utils.httpresult;

import java.util.List;

/**
 * One page of the users lookup, {"count", "next", "previous", "results": [user...]}; only results
 * is kept. It stays null if the reply has none.
 */
public class HttpGetUserDetailInfoResult {
    private List<HttpUserDetailResult> results;

    public void setResults(List<HttpUserDetailResult> results) {
        this.results = results;
    }

    public List<HttpUserDetailResult> getResults() {
        return results;
    }
}

/*
 * Coordinates a cache-then-network load and exposes its progress as one LiveData of Resource
 * values. handle() emits loading, then observes loadFromDb(). The first cached value goes to
 * shouldFetch, which chooses between calling createCall(getRequestUrl()) and reporting from the
 * cache. A response with data is stored through saveCallResult on the disk executor, and the store
 * is re-read on the main thread to emit success. A response without data emits an error that still
 * carries the cached values.
 */
package com.melnoren;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.heytap.usercenter.accountsdk.utils.StatusCodeUtil;
import com.platform.usercenter.basic.core.mvvm.AppExecutors;
import com.platform.usercenter.basic.core.mvvm.CoreResponse;
import com.platform.usercenter.basic.core.mvvm.Objects;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.basic.core.mvvm.protocol.ProtocolCommand;

public abstract class NetworkBoundResource<ResultType, RequestType> implements ProtocolCommand<ResultType> {

    private final AppExecutors executors;

    /**
     * The single LiveData handed to observers; every state change is routed into it through
     * setResultIfChanged.
     */
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    /**
     * The cache source currently attached to result, kept so a later loadData can detach it before
     * attaching a new one.
     */
    private LiveData<ResultType> dbSource;

    @Override
    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    // Hook for subclasses, called when the response carries no data.
    public void onRequestFailed() {

    }

    @Override
    public void handle() {
        // Loading is emitted with null data before any cache value is known.
        setResultIfChanged(Resource.loading(null));
        loadData();
    }

    public NetworkBoundResource() {
        this.executors = AppExecutors.getInstance();
    }

    private void loadData() {
        // Detaching the previous source stops its observer from emitting into result after a new
        // load starts.
        if (dbSource != null) {
            result.removeSource(dbSource);
        }
        final LiveData<ResultType> networkSource = loadFromDb();
        result.addSource(networkSource, new Observer<ResultType>() {
            @Override
            public void onChanged(ResultType resultType) {
                // Removing the source first means only the first cached value drives the fetch
                // decision.
                result.removeSource(networkSource);
                if (shouldFetch(resultType)) {
                    fetchNetworkData(networkSource);
                } else {
                    dbSource = networkSource;
                    result.addSource(networkSource, new Observer<ResultType>() {
                        @Override
                        public void onChanged(ResultType resultType) {
                            // When no fetch is needed, every later cache value is emitted as an
                            // error with code 2000 and its matched message, carrying the cached
                            // data.
                            setResultIfChanged(Resource.error(Integer.parseInt("2000"),
                                    StatusCodeUtil.matchResultMsg("2000"), resultType));
                        }
                    });
                }
            }
        });
    }

    /**
     * Skips equal values so observers are not notified twice for the same state.
     */
    private void setResultIfChanged(Resource<ResultType> newValue) {
        Resource<ResultType> current = result.getValue();
        if (!Objects.equals(current, newValue)) {
            result.setValue(newValue);
        }
    }

    private void fetchNetworkData(final LiveData<ResultType> dbSource) {
        final LiveData<CoreResponse<RequestType>> apiResponse = createCall(getRequestUrl());
        // While the request is in flight, each cache change is re-emitted as loading with that
        // data.
        result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(ResultType newData) {
                setResultIfChanged(Resource.loading(newData));
            }
        });

        result.addSource(apiResponse, new Observer<CoreResponse<RequestType>>() {
            @Override
            public void onChanged(final CoreResponse<RequestType> response) {
                // Both sources are detached first, so later cache updates from before the response
                // no longer emit loading.
                result.removeSource(apiResponse);
                result.removeSource(dbSource);
                if (response.getData() != null) {
                    // saveCallResult runs on the disk thread; the reload then moves back to the
                    // main thread because LiveData sources must be added there.
                    executors.diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            // make the net request data to db object
                            saveCallResult(processResponse(response));
                            executors.mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // reload from the db so observers see the saved data
                                    NetworkBoundResource.this.dbSource = loadFromDb();
                                    result.addSource(NetworkBoundResource.this.dbSource, new Observer<ResultType>() {
                                        @Override
                                        public void onChanged(ResultType value) {
                                            setResultIfChanged(Resource.success(value));
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else {
                    // The subclass hook runs before the error is emitted.
                    onRequestFailed();
                    NetworkBoundResource.this.dbSource = dbSource;
                    result.addSource(NetworkBoundResource.this.dbSource, new Observer<ResultType>() {
                        @Override
                        public void onChanged(ResultType newData) {
                            // The error object's code and message take priority; otherwise the
                            // response's own code and message are used.
                            if (response.getError() != null) {
                                setResultIfChanged(Resource.error(response.getError().code, response.getError().message, newData));
                            } else {
                                setResultIfChanged(Resource.error(response.getCode(), response.message, newData));
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * By default the stored item is the response data unchanged; subclasses can override to
     * convert it first.
     */
    public RequestType processResponse(CoreResponse<RequestType> response) {
        return response.getData();
    }

    public abstract boolean shouldFetch(ResultType data);

    public abstract LiveData<ResultType> loadFromDb();

    public abstract LiveData<CoreResponse<RequestType>> createCall(String url);

    public abstract void saveCallResult(RequestType item);

    public abstract String getRequestUrl();

}

package com.melbelor.airdetetor.utils;

/**
 * A task outcome handed to AsynnTaskResult; for a share the result is an Integer error code, 0
 * meaning success.
 */
public interface IResult {

    Object getResult();
}

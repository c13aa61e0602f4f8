/*
 * Logs the outcome of a pre-verify request: success logs the result serialized with toJson,
 * failure logs the exception, and neither outcome triggers anything else.
 */
package com.mob.secverify.pure.core;

import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.pure.OperationCallback;
import com.mob.secverify.pure.entity.PreVerifyResult;
import com.mob.secverify.pure.exception.VerifyException;

public class PreVerifyLogCallback extends OperationCallback<PreVerifyResult> {

  @Override
  public void onComplete(PreVerifyResult data) {
    VerifyLog.getInstance().i("[SecVerify] ==>%s", ">>> Auto prePhoneScrip success! PreVerifyResult: " + data.toJson());
  }

  @Override
  public void onFailure(VerifyException t) {
    VerifyLog.getInstance().i(t, "[SecVerify] ==>%s", ">>> Auto prePhoneScrip failed!");
  }
}

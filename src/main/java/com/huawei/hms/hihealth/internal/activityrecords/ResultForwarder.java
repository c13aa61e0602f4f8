/*
 * Completes a PendingResultImpl when a Task finishes: the task's result on success, its exception
 * on failure, or a new NullPointerException when the task itself is null, passed through the
 * ResultConverter and delivered with setResult.
 */
package com.huawei.hms.hihealth.internal.activityrecords;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.converter.ResultConverter;

/**
 * 任务转发类
 */
public class ResultForwarder implements OnCompleteListener {

    public PendingResultImpl target;

    public ResultConverter converter;

    public ResultForwarder(PendingResultImpl mTarget, ResultConverter mConverter) {
        target = mTarget;
        converter = mConverter;
    }

    @Override
    public void onComplete(Task task) {
        if (task == null) {
            target.setResult(converter.convert(new NullPointerException()));
            return;
        }
        Object obj;
        if (task.isSuccessful()) {
            obj = task.getResult();
        } else {
            obj = task.getException();
        }
        target.setResult(converter.convert(obj));
    }
}

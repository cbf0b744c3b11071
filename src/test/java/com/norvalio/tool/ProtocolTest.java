/*
 * Checks the rules every reply passes through in ResponseStringHandle: a reply with success code
 * and a valid hmac fills the given model, and anything else fails with an ErrorThrowable whose
 * code tells why. refused runs a reply through the handler and returns the error the subscriber
 * received.
 */
package com.norvalio.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.norvalio.tool.api.ErrorEvent;
import com.norvalio.tool.api.ResponseStringHandle;
import com.norvalio.tool.api.network.retrofit.ErrorThrowable;
import com.norvalio.tool.model.ActionModel;
import com.norvalio.tool.model.LoginAm;
import com.norvalio.tool.model.utils.ModelUtils;

import org.junit.Test;

import rx.observers.TestSubscriber;

/** The reply rules every action rests on: signed successes pass, others fail with their code. */
public class ProtocolTest extends AppTest {

    static ErrorThrowable refused(String reply) {
        TestSubscriber<LoginAm> subscriber = new TestSubscriber<>();
        ResponseStringHandle.<LoginAm>newEntityData(new LoginAm()).call(reply).subscribe(subscriber);
        // Takes the first error event; the cast relies on the handler failing with ErrorThrowable.
        return (ErrorThrowable) subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void replySignatureAndCodeDecideTheOutcome() {
        String body = "returnCode=000000&message=OK&merchantId=M001&errTime=0&hmac=";
        // The hmac is computed over the body plus one extra character, keyed with the current
        // MD5KEY, and appended after "hmac=".
        String signed = body + ModelUtils.getMD5Hmac(body + "x", ActionModel.MD5KEY);
        LoginAm am = new LoginAm();
        // The handler fills and emits the same model instance it was given.
        assertSame(am, ResponseStringHandle.<LoginAm>newEntityData(am).call(signed).toBlocking().single());
        assertEquals("M001", am.merchantId);

        assertEquals(ErrorEvent.VERIFY_SIGNDATA_ERROR_CODE, refused(body + "0badsign").code);
        // With a failure code the placeholder hmac does not matter: the server's code and message
        // come through as they are.
        ErrorThrowable server = refused("returnCode=100001&message=密码错误&hmac=any");
        assertEquals("100001", server.code);
        assertEquals("密码错误", server.message);
        // A failure code without a message gives the unknown-error code instead.
        assertEquals(ErrorEvent.SERVER_RETURN_UNKOWN_ERROR_CODE, refused("returnCode=100001&hmac=any").code);
        assertEquals(ErrorEvent.DATA_NULL_ERROR_CODE, refused("").code);
    }
}

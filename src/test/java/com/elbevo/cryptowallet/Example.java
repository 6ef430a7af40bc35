/*
 * Runs plain and checked Base58 and XRPBase58 round trips on an ASCII string and logs each result
 * at info level through a logger tagged with a loopback address.
 */
package com.elbevo.cryptowallet;

import com.elbevo.cryptowallet.logging.Log;
import com.elbevo.cryptowallet.logging.LogFactory;
import com.elbevo.cryptowallet.utils.Base58;
import com.elbevo.cryptowallet.utils.XRPBase58;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * README 의 예제: Base58 과 XRPBase58 로 값을 인코딩, 디코딩하고 결과를 로그로 남긴다
 */
public class Example {

    public static void main(String[] args) {
        Log log = LogFactory.getLog(Example.class, "127.0.0.1");
        byte[] value = "Hello World".getBytes(StandardCharsets.US_ASCII);

        String plain = Base58.encode(value);
        log.info("Base58 %s -> %s -> %s", "Hello World", plain, new String(Base58.decode(plain), StandardCharsets.US_ASCII));

        String checked = Base58.encodeChecked(0, value);
        // decodeChecked returns the version byte ahead of the payload, so index 0 gives back the 0
        // passed to encodeChecked.
        log.info("Base58 checked: %s, version %d", checked, Base58.decodeChecked(checked)[0]);

        String xrp = XRPBase58.encode(value);
        log.info("XRPBase58 %s -> %s", xrp, new String(XRPBase58.decode(xrp), StandardCharsets.US_ASCII));

        String xrpChecked = XRPBase58.encodeChecked(0, value);
        // Skipping index 0, the version byte, leaves the original text.
        byte[] decoded = XRPBase58.decodeChecked(xrpChecked);
        log.info("XRPBase58 checked", Arrays.asList(xrpChecked, decoded[0], new String(decoded, 1, decoded.length - 1, StandardCharsets.US_ASCII)));
    }
}

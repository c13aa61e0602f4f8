// Stand-in for vivo UPS's result (com.vivo.push.ups.CodeResult); a parameter type only.
package com.vivo.push.ups;

public class CodeResult {
}

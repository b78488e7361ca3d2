/*
 * Shows up to 11 input characters grouped 3-4-4, with a space after the third and the seventh. It
 * also maps cursor offsets between the raw text and the spaced text, so that selection still lines
 * up.
 */
package com.norsadex.palm.meow.lib_common.compose.screen

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * 文本空格视觉转换器,含有电话号码中间空格
 * 手机号码格式为：xxx xxxx xxxx
 */
class TextSpaceVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // 处理输入文本
        var outputText = ""
        // 内容格式化处理
        val accountText = if (text.text.length >= 11) {
            // Characters beyond the eleventh are dropped from the display only, and the underlying
            // text keeps them.
            text.text.substring(0..10)
        } else {
            text.text
        }
        for (i in accountText.indices) {
            outputText += accountText[i]
            // 手机号3 4 4 格式 格式化处理
            if (i == 2 || i == 6) {
                outputText += " "
            }
        }

        // 原始偏移量与转换后偏移量互相转换,手机号中插入了两个空格，转换后的偏移量按所在分段加 0、1 或 2
        val accountOffsetTranslator = object : OffsetMapping {
            // Example: raw offset 3 maps to 4 and raw offset 7 maps to 9, so each lands after an
            // inserted space. Any offset past 10 clamps to 13, the end of a full spaced number.
            override fun originalToTransformed(offset: Int): Int {
                if (offset <= 2) return offset
                if (offset <= 6) return offset + 1
                if (offset <= 10) return offset + 2
                return 13
            }

            override fun transformedToOriginal(offset: Int): Int {
                if (offset <= 3) return offset
                if (offset <= 8) return offset - 1
                if (offset <= 13) return offset - 2
                return 11
            }
        }
        return TransformedText(AnnotatedString(outputText), accountOffsetTranslator)
    }
}

/*
 * Renders a screen listing three fixed license entries under a top bar that holds a back button
 * and a centered title. The entry list is kept in remembered state, and each row reports its
 * entry's id through onClick while the back icon calls onBack, so the caller decides what happens
 * next. The layout is a full-height column: the top bar first, then a weighted column holding a
 * white rounded card with a lazy list.
 */
package com.norsadex.palm.meow.lib_common.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norsadex.palm.meow.lib_base.ext.cancelRipperClick
import com.norsadex.palm.meow.lib_common.compose.PaddedImage
import com.norsadex.palm.meow.lib_common.compose.TopAppBar
import com.norsadex.palm.meow.res.R

/**
 * onBack runs when the back image is tapped, and onClick receives the id of the tapped row, which
 * is 1, 2 or 3 for the entries built below.
 */
@Composable
fun LicenseScreen(
    onBack: () -> Unit,
    onClick: (id: Int) -> Unit
) {
    // remember keeps this same list instance across recompositions. Entry order here is the
    // display order, and each entry's first argument is the id later handed to onClick.
    val mList = remember {
        mutableListOf(
            SettingBean(1, "营业执照"),
            SettingBean(2, "广播电视节目制作经营许可证"),
            SettingBean(3, "网络文化经营许可证"),
        )
    }
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF5F7F9)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bar's background and status bar color use the page's 0xFFF5F7F9, so the bar
            // blends into the page behind it.
            TopAppBar(
                modifier = Modifier.background(Color(0xFFF5F7F9)),
                statusBarColor = Color(0xFFF5F7F9)
            ) {
                //1.内容
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 25.5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    //返回
                    PaddedImage(
                        resId = R.mipmap.ic_back_black,
                        { onBack() },
                        7.dp,
                        22.dp, 22.dp,
                        selfModifier = Modifier.padding(start = 8.dp)
                    )
                    //标题
                    Text(
                        text = stringResource(id = R.string.string_about_license),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF060518),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center
                    )
                }
            }

            // weight(1f) gives this column all the height left over after the top bar inside the
            // full-size parent column.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // Modifier order matters here. The outer padding comes before clip, so the 12dp
                // margins stay outside the rounded card. clip comes before background, so the
                // white fill is rounded. The bottom padding comes after background, which leaves
                // 20dp of white below the last row inside the card.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(size = 8.dp))
                        .background(Color.White)
                        .padding(bottom = 20.dp)
                ) {
                    LazyColumn() {
                        // Rows are built by count and looked up by index in mList, so an empty
                        // list would show an empty white card.
                        items(mList.size) { index ->
                            val bean = mList[index]
                            // The click handler sits on the whole column, including the divider,
                            // so a tap anywhere in an entry's area passes that entry's id to
                            // onClick.
                            Column(modifier = Modifier
                                .fillMaxSize()
                                .cancelRipperClick { onClick(bean.id) }) {
                                // SpaceBetween pushes the title to the start and the arrow icon to
                                // the end of the row.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 12.dp, vertical = 15.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(text = bean.title)
                                    // A null contentDescription marks the arrow as decorative for
                                    // accessibility services.
                                    Image(
                                        painter = painterResource(id = R.mipmap.ic_grey_right),
                                        contentDescription = null,
                                        modifier = Modifier.size(20.dp, 20.dp)
                                    )
                                }

                                // A divider is drawn under every row, the last one included.
                                Divider(
                                    modifier = Modifier.padding(horizontal = 12.dp),
                                    color = colorResource(id = R.color.color_f7f7f7),
                                    thickness = 0.5.dp
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}

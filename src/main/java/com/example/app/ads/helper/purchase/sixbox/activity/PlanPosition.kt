/*
 * Lists the three positions a plan can take: left, center or right.
 */
package com.example.app.ads.helper.purchase.sixbox.activity

enum class PlanPosition { LEFT, CENTER, RIGHT }

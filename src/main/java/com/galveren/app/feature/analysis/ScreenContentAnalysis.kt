package com.galveren.app.feature.analysis

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galveren.app.R

/**
 * The Health Connect rationale that HealthConnectPermissionRationaleActivity shows: what the BMA
 * analysis reads (sleep stages, heart rate and HRV of the last 9 hours, see HealthConnectManager)
 * and why.
 */
@Composable
fun ScreenContentAnalysis() {
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Text(stringResource(R.string.health_connect_rationale_title), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(R.string.health_connect_rationale_text), modifier = Modifier.padding(top = 12.dp))
    }
}

/*
 * Edits a draft of the settings inside a RainScreen. Each field passes vm.edit a copy of the
 * current draft with one value changed. The save button's label follows vm.saved, which any edit
 * clears.
 */
package com.talvorix.feature.settings.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.talvorix.core.navigation3.RainScreen
import com.talvorix.feature.settings.viewmodel.SettingsViewModel

@Composable
fun SettingsScreen(vm: SettingsViewModel, onBack: () -> Unit) {
    RainScreen("设置", onBack) {
        // Nothing below the title bar is drawn until the view model has read the stored settings.
        val s = vm.draft ?: return@RainScreen
        OutlinedTextField(s.llmBaseUrl, { vm.edit(s.copy(llmBaseUrl = it)) }, label = { Text("LLM Base URL") })
        OutlinedTextField(s.apiKey, { vm.edit(s.copy(apiKey = it)) }, label = { Text("API Key") })
        OutlinedTextField(s.model, { vm.edit(s.copy(model = it)) }, label = { Text("模型") })
        OutlinedTextField(
            s.requestTimeoutSeconds.toString(),
            { text -> text.toLongOrNull()?.let { vm.edit(s.copy(requestTimeoutSeconds = it)) } },
            label = { Text("请求超时(秒)") },
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Switch(s.autoSubmit, { vm.edit(s.copy(autoSubmit = it)) })
            Text("答完自动交卷")
        }
        Button(vm::save) { Text(if (vm.saved) "已保存" else "保存") }
    }
}

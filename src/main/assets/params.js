// 显示打开页面时的参数(不含 token)
var t = '';
new URLSearchParams(location.search).forEach(function (v, k) { if (k != 'token') t += k + ': ' + v + '\n'; });
document.getElementById('q').textContent = t;
